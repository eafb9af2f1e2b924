/*
 * An empty public class that declares no fields, methods or state.
 */
package com.selvorix.gasstation;

public class GasStation_Pojo_StationDetail {
}
