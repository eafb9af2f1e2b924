/*
 * An empty public class that declares no fields, methods or state.
 */
package com.selvorix.ranger;

public class HotelListDetail {
}
