/*
 * Returns a configured RestRequestBuilder without sending anything; calling request on it starts
 * the call.
 */
@file:JvmName("RestRequestBuilderKt")

package org.mellania.insurgencesets.libs.insurgencelib.builders

//region Builders
fun restRequestBuilder(builder: RestRequestBuilder.() -> Unit): RestRequestBuilder {
    return RestRequestBuilder().apply(builder)
}
//endregion
