/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package com.lorvotro.gxlinmu.activity.main.event;

public class TileProviderEvent {
}
