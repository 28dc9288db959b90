/*
 * Mutable state record with public fields and plain getters and setters. No accessor validates or
 * converts, so any value, out-of-range codes included, is stored as given, and the public fields
 * can also be written directly, bypassing the setters. Most fields start at the Java defaults of
 * 0, false or null. A few start elsewhere: status and newtime at 1, cycleBinary at 31,
 * scheduleMode at 1, and startTime and endTime at "00:00" and "08:00". Fields declared below the
 * methods still get their initial values when an instance is built, because where a field sits
 * among the methods does not change initialization.
 */
package com.dalvira.common.contreal;

public class CrownfulBean {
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
     * A new instance therefore reads status 1 before any setter runs, whereas DeviceworkBean
     * starts status at 0.
     */
    public int status=1;
    public int temperature;
    public int temperatureUnit;
    public int type;
    public long userId;
    public int wifiSignal;
    /**
     * The class fixes no unit for this value.
     */
    public long remainingTime;//剩余时间
    public int currentFoodQuantity;//食物数量
    public long ourtime;//当前开始时间

    /**
     * setPotState accepts any int, so keeping the value within 0 to 2 is up to callers; nothing in
     * this class moves the state forward.
     */
    public int potState=0;  //0为开始，1为工作期间，2为结束。

    /**
     * Nothing in this class increments it; each new value must come from a caller through
     * setNewtime.
     */
    public int newtime = 1;  //是否是新工作指令。每次工作指令加1
    /**
     * Kept apart from remainingTime, so the two can hold different values.
     */
    public long newremaining; //新的剩余时间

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

    /**
     * No range is enforced, so any int, negatives included, is stored.
     */
    public void setWifiSignal(int wifiSignal) {
        this.wifiSignal = wifiSignal;
    }

    public int getWifiSignal() {
        return wifiSignal;
    }

    /**
     * Writes only remainingTime; newremaining, potState and ourtime are left as they were, so
     * callers must update them together when they have to stay in step.
     */
    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setCurrentFoodQuantity(int currentFoodQuantity) {
        this.currentFoodQuantity = currentFoodQuantity;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public int getCurrentFoodQuantity() {
        return currentFoodQuantity;
    }

    public void setOurtime(long ourtime) {
        this.ourtime = ourtime;
    }

    public long getOurtime() {
        return ourtime;
    }


    public void setCleaning(boolean cleaning) {
        this.cleaning = cleaning;
    }

    public void setIceFull(boolean iceFull) {
        this.iceFull = iceFull;
    }

    public void setIceSize(int iceSize) {
        this.iceSize = iceSize;
    }

    public void setAddWater(boolean addWater) {
        this.addWater = addWater;
    }

    public void setScheduleFlag(boolean scheduleFlag) {
        this.scheduleFlag = scheduleFlag;
    }

    /**
     * Takes a boxed Integer, so null can be stored; getCycleBinary then returns null, and unboxing
     * that result into an int throws NullPointerException.
     */
    public void setCycleBinary(Integer cycleBinary) {
        this.cycleBinary = cycleBinary;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean cleaning;
    public boolean iceFull;
    public int iceSize;
    public boolean addWater;//是否需要加水
    public boolean scheduleFlag;
    /**
     * Defaults to 31, which is binary 11111, with the five lowest bits set.
     */
    public Integer cycleBinary = 31;
    /**
     * Both times are plain text: nothing here parses or checks them, so a malformed string, or an
     * end earlier than the start, is kept as given.
     */
    public String startTime = "00:00";
    public String endTime = "08:00";

    public boolean isCleaning() {
        return cleaning;
    }

    public boolean isIceFull() {
        return iceFull;
    }

    public int getIceSize() {
        return iceSize;
    }

    public boolean isAddWater() {
        return addWater;
    }

    public boolean isScheduleFlag() {
        return scheduleFlag;
    }

    public Integer getCycleBinary() {
        return cycleBinary;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }


    /**
     * Accepts null in the same way as setCycleBinary, which replaces the default of 1 with null.
     */
    public void setScheduleMode(Integer scheduleMode) {
        this.scheduleMode = scheduleMode;
    }

    public Integer getScheduleMode() {
        return scheduleMode;
    }

    public Integer scheduleMode = 1;


    public void setPotState(int potState) {
        this.potState = potState;
    }

    public int getPotState() {
        return potState;
    }

    public void setNewtime(int newtime) {
        this.newtime = newtime;
    }

    public int getNewtime() {
        return newtime;
    }

    public void setNewremaining(long newremaining) {
        this.newremaining = newremaining;
    }

    public long getNewremaining() {
        return newremaining;
    }
}
