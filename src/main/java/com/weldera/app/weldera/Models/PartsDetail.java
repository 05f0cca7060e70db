/*
 * An immutable pair of strings, task and price, fixed at construction. The price stays as text,
 * not a number.
 */
package com.weldera.app.weldera.Models;

public class PartsDetail {

    private String  partTask;
    private String partPrice;

    public PartsDetail(String partTask, String partPrice) {
        this.partTask = partTask;
        this.partPrice = partPrice;
    }



    public String getPartTask() {
        return partTask;
    }



    public String getPartPrice() {
        return partPrice;
    }


}
