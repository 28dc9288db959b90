/*
 * Stands in for Google Play services' com.google.android.gms.common.api.Api: names an API a
 * GoogleApiClient is built with, and the type of its options.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
}
