/*
 * A plain bean: each field has one getter and one setter that store and return the value
 * unchanged, with no checks or conversion. Until a setter is called, every String field is null,
 * isRated is false and rating is 0.
 */
package com.weldera.app.weldera.Models;

/**
 * A grocery or service order, or one line of it. Values are kept as the server gives them;
 * isRated and rating are filled from the rating lookup of a completed line.
 */
public class Orders {

    private String id;
    private String order_id;
    private String order_date;
    private String order_name;
    private String order_status;
    /**
     * This money value, like task_price and payment_amount, is held as text and never converted
     * here. A caller doing arithmetic must parse it and deal with empty or non-numeric strings.
     */
    private String order_price;
    private String quantity;
    private String oder_image;
    /**
     * type is free text; nothing here limits it to known kinds.
     */
    private String type;
    /**
     * Identifiers such as chat_id, tech_id, id and order_id are strings, so "07" and "7" count as
     * different values in any equals comparison.
     */
    private String chat_id;
    private String payment_status;
    private String car_name;
    private String describe;
    private String tech_id;
    private String task_details;
    private String task_price;
    /**
     * date and time are stored apart from order_date, and all three are free text with no format
     * checked here.
     */
    private String date;
    private String time;
    private String serviceName;
    private String payment_amount;
    /**
     * A new Orders is unrated with rating 0 until both setters run. A rating of 0 alone does not
     * tell rated from unrated, so read isRated first.
     */
    private boolean isRated;
    private float rating;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getOder_image() {
        return oder_image;
    }

    public void setOder_image(String oder_image) {
        this.oder_image = oder_image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTech_id() {
        return tech_id;
    }

    public void setTech_id(String tech_id) {
        this.tech_id = tech_id;
    }

    public String getTask_details() {
        return task_details;
    }

    public void setTask_details(String task_details) {
        this.task_details = task_details;
    }

    public String getTask_price() {
        return task_price;
    }

    public void setTask_price(String task_price) {
        this.task_price = task_price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public boolean getIsRated() {
        return isRated;
    }

    public void setIsRated(boolean isRated) {
        this.isRated = isRated;
    }

    public float getRating() {
        return rating;
    }

    /**
     * There is no range check: any float, including a negative value or NaN, is stored as given.
     */
    public void setRating(float rating) {
        this.rating = rating;
    }
}
