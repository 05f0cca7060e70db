package com.weldera.app.weldera.Models;

/**
 * A tbl_locations row: _location_id, _location_name and status ("0" = grocery available).
 */
public class Location {

    public String id;
    public String location;
    public String status;

    public Location(String id, String location, String status) {
        this.id = id;
        this.location = location;
        this.status = status;
    }
}
