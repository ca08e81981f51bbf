/*
 * Carries, for one member and one product, the points, an achieved amount, a total and a display
 * colour. The result goes into a MemberRank's list. The class only stores these values, so whoever
 * builds it computes them.
 */
package com.miterel.jzl.entity;

import java.io.Serializable;

/**
 * 每个团队每期的每个成员的每个产品的积分 （用于团队每期的业绩评分总分，及每个成员的每个产品的积分 ，用于成员的每期积分排名的取出）
 */
public class MemberProductFen implements Serializable{

    /**
     * A shared reference to the GroupProduct, not a copy, so edits to that product are visible
     * through every holder.
     */
    private GroupProduct product;
    private double productFen;
    private double productAchi;
    private double productTotal;
    private String color;//表示对应产品完成情况的颜色

    public MemberProductFen() {
    }

    /**
     * Stores the five values as given. productFen, productAchi and productTotal are not checked
     * against one another.
     */
    public MemberProductFen(GroupProduct product, double productFen, double productAchi, double productTotal, String color) {
        this.product = product;
        this.productFen = productFen;
        this.productAchi = productAchi;
        this.productTotal = productTotal;
        this.color = color;
    }

    /**
     * Does not override toString, so printing an instance, as MemberRank.toString does through its
     * list, shows the default class-and-hash form.
     */
    public double getProductFen() {
        return productFen;
    }

    public void setProductFen(double productFen) {
        this.productFen = productFen;
    }

    public GroupProduct getProduct() {
        return product;
    }

    public void setProduct(GroupProduct product) {
        this.product = product;
    }

    public double getProductTotal() {
        return productTotal;
    }

    public void setProductTotal(double productTotal) {
        this.productTotal = productTotal;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public double getProductAchi() {
        return productAchi;
    }

    public void setProductAchi(double productAchi) {
        this.productAchi = productAchi;
    }
}
