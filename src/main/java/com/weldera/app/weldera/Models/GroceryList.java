package com.weldera.app.weldera.Models;

/**
 * Element type of the grocery chat's list; no member of it is used.
 */
public class GroceryList {
}
