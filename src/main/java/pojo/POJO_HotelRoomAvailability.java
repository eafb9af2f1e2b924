/*
 * An empty public class that declares no fields, methods or state.
 */
package pojo;

public class POJO_HotelRoomAvailability {
}
