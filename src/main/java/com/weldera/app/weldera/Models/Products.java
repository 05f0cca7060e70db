/*
 * A mutable holder filled field by field through setters, with no validation; any field left unset
 * stays null. categoryId and subCategoryId have setters but no getters, so nothing outside this
 * class can read them back.
 */
package com.weldera.app.weldera.Models;

/**
 * A grocery line as kept in tbl_products and tbl_shopping_cart. Every value is a string as read
 * from the cursor; price, original price and quantity type may be comma lists.
 */
public class Products {

    private String product_name;
    /**
     * The prices are comma lists parallel to quantityType. For example, price "40,75" with
     * quantityType "500g,1kg" means 40 for 500g and 75 for 1kg, so all three lists must keep the
     * same order and length.
     */
    private String product_price;
    private String original_price;
    /**
     * productCount is text; a caller using it as a number must parse it.
     */
    private String productCount;
    private String product_id;
    private String product_icon;
    private String quantityType;
    private String productWeight;
    /**
     * viewType is stored as given; nothing here restricts its values.
     */
    private String viewType;
    private String categoryId;
    private String subCategoryId;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_icon() {
        return product_icon;
    }

    public void setProduct_icon(String product_icon) {
        this.product_icon = product_icon;
    }

    public String getQuantityType() {
        return quantityType;
    }

    public void setQuantityType(String quantityType) {
        this.quantityType = quantityType;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
