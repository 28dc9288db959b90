/*
 * Mutable record with public fields and unchecked getters and setters; every field name also
 * appears in CrownfulBean. Unlike CrownfulBean, every field here starts at the Java default of 0,
 * false or null, status included, and remainingTime is an int rather than a long.
 */
package com.dalvira.common.contreal;

public class DeviceworkBean {
    public long cookingStartTime;
    public long cookingTime;
    public int currentTemperature;
    public String deviceId;
    public long historyId;
    public boolean lampFlag;
    public int menuNum;
    public String name;
    public long pauseDate;
    public boolean pauseFlag;
    public String picture;
    public long recipeId;
    public boolean rotationFlag;
    /**
     * Has no initializer, so status starts at 0 here but at 1 in CrownfulBean; code that copies
     * between the two must not rely on the defaults matching.
     */
    public int status;
    public int temperature;
    public int temperatureUnit;
    /**
     * An int where CrownfulBean uses a long: copying from CrownfulBean needs a narrowing cast that
     * keeps only the low 32 bits, so 2147483648L becomes -2147483648.
     */
    public int remainingTime;

    public void setCookingStartTime(long cookingStartTime) {
        this.cookingStartTime = cookingStartTime;
    }

    public void setCookingTime(long cookingTime) {
        this.cookingTime = cookingTime;
    }

    public void setCurrentTemperature(int currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHistoryId(long historyId) {
        this.historyId = historyId;
    }

    public void setLampFlag(boolean lampFlag) {
        this.lampFlag = lampFlag;
    }

    public void setMenuNum(int menuNum) {
        this.menuNum = menuNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPauseDate(long pauseDate) {
        this.pauseDate = pauseDate;
    }

    public void setPauseFlag(boolean pauseFlag) {
        this.pauseFlag = pauseFlag;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRecipeId(long recipeId) {
        this.recipeId = recipeId;
    }

    public void setRotationFlag(boolean rotationFlag) {
        this.rotationFlag = rotationFlag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTemperatureUnit(int temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Declared after the setters that assign them; this placement does not affect initialization,
     * and both fields start at 0.
     */
    public int type;
    public long userId;

    /**
     * Takes an int, so a caller holding a long must cast it before passing it in.
     */
    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public long getCookingStartTime() {
        return cookingStartTime;
    }

    public long getCookingTime() {
        return cookingTime;
    }

    public int getCurrentTemperature() {
        return currentTemperature;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getHistoryId() {
        return historyId;
    }

    public boolean isLampFlag() {
        return lampFlag;
    }

    public int getMenuNum() {
        return menuNum;
    }

    public String getName() {
        return name;
    }

    public long getPauseDate() {
        return pauseDate;
    }

    public boolean isPauseFlag() {
        return pauseFlag;
    }

    public String getPicture() {
        return picture;
    }

    public long getRecipeId() {
        return recipeId;
    }

    public boolean isRotationFlag() {
        return rotationFlag;
    }

    public int getStatus() {
        return status;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public int getRemainingTime() {
        return remainingTime;
    }
}
