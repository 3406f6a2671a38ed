/*
 * Carries the descriptive text of one diet item (tools, method, description, food type), an image
 * link, a name and a warning item, all as strings. Values go in and out only through plain getters
 * and setters, and nothing is checked on the way. The class implements Serializable, and every
 * field is a String, so a whole instance can be written out with standard Java serialization.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

public class NewDietEntity implements Serializable {

    private String cookingToolsDesc;
    private String imageUrl;
    private String name;
    private String dietDescription;
    private String cookingFunDesc;
    private String foodTypeName;

    /**
     * Has its own getter and setter like the rest, but toString below does not print this field.
     */
    private String warningItem;

    public String getWarningItem() {
        return warningItem;
    }

    public void setWarningItem(String warningItem) {
        this.warningItem = warningItem;
    }

    public String getCookingToolsDesc() {
        return cookingToolsDesc;
    }

    public void setCookingToolsDesc(String cookingToolsDesc) {
        this.cookingToolsDesc = cookingToolsDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDietDescription() {
        return dietDescription;
    }

    public void setDietDescription(String dietDescription) {
        this.dietDescription = dietDescription;
    }

    public String getCookingFunDesc() {
        return cookingFunDesc;
    }

    public void setCookingFunDesc(String cookingFunDesc) {
        this.cookingFunDesc = cookingFunDesc;
    }

    public String getFoodTypeName() {
        return foodTypeName;
    }

    public void setFoodTypeName(String foodTypeName) {
        this.foodTypeName = foodTypeName;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation with each value in single quotes, and a null
        // field prints as the word null. For example, with only name set to Oats the result starts
        // NewDietEntity{cookingToolsDesc='null', imageUrl='null', name='Oats'.
        return "NewDietEntity{" +
                "cookingToolsDesc='" + cookingToolsDesc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", name='" + name + '\'' +
                ", dietDescription='" + dietDescription + '\'' +
                ", cookingFunDesc='" + cookingFunDesc + '\'' +
                ", foodTypeName='" + foodTypeName + '\'' +
                '}';
    }
}
