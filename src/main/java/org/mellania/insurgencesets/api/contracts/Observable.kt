/*
 * Observer pattern base in which every default method works on the list that getObservers returns,
 * so implementers only supply that mutable list.
 */
package org.mellania.insurgencesets.api.contracts

interface Observable {
    fun getObservers(): MutableList<Observer>

    fun registerObserver(observer: Observer) {
        getObservers().add(observer)
    }

    fun unRegisterObserver(observer: Observer) {
        getObservers().remove(observer)
    }

    fun notifyObservers(type: String) {
        for (observer in getObservers()) {
            // Each observer receives the same type string and a null second argument.
            observer.update(type, null)
        }
    }
}
