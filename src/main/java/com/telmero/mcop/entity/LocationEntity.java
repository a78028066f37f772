package com.telmero.mcop.entity;

/** One check-in place of the list a web page hands to checkLocation. */
public class LocationEntity {
}
