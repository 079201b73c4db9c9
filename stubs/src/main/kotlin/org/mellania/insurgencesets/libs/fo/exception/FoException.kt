// Replacement for Foundation's FoException.
package org.mellania.insurgencesets.libs.fo.exception

class FoException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
