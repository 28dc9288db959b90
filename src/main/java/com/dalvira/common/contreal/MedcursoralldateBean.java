/*
 * Mutable holder of temperature and state values. Most of them are boxed Integers that stay null
 * until set, while work_state, temp_unit and holding_switch start at 0. Any Integer getter can
 * therefore return null, and unboxing that result into an int throws NullPointerException.
 */
package com.dalvira.common.contreal;

public class MedcursoralldateBean {
    public Integer work_state=0;
    public int temp_unit=0;
    public Integer model_temp;
    public Integer custom_temp;
    public Integer holding_temp;
    public Integer holding_temp_time;
    public int holding_switch;
    public Integer water_monitor;
    public Integer current_temp;

    public void setWork_state(Integer work_state) {
        this.work_state = work_state;
    }

    public void setTemp_unit(int temp_unit) {
        this.temp_unit = temp_unit;
    }

    /**
     * Takes a primitive int, which is boxed on store, so this setter can never put model_temp back
     * to null.
     */
    public void setModel_temp(int model_temp) {
        this.model_temp = model_temp;
    }

    public void setCustom_temp(Integer custom_temp) {
        this.custom_temp = custom_temp;
    }

    public Integer getWork_state() {
        return work_state;
    }

    public int getTemp_unit() {
        return temp_unit;
    }

    public Integer getModel_temp() {
        return model_temp;
    }

    public Integer getCustom_temp() {
        return custom_temp;
    }

    public void setHolding_temp(Integer holding_temp) {
        this.holding_temp = holding_temp;
    }

    public void setHolding_temp_time(Integer holding_temp_time) {
        this.holding_temp_time = holding_temp_time;
    }

    public Integer getHolding_temp() {
        return holding_temp;
    }

    public Integer getHolding_temp_time() {
        return holding_temp_time;
    }

    public void setHolding_switch(int holding_switch) {
        this.holding_switch = holding_switch;
    }

    /**
     * Returns the int field as it is, despite the "is" prefix, so callers get a number and not a
     * boolean.
     */
    public int isHolding_switch() {
        return holding_switch;
    }

    public void setWater_monitor(Integer water_monitor) {
        this.water_monitor = water_monitor;
    }

    public void setCurrent_temp(Integer current_temp) {
        this.current_temp = current_temp;
    }

    public void setNormal_temp(Integer normal_temp) {
        this.normal_temp = normal_temp;
    }

    public Integer getWater_monitor() {
        return water_monitor;
    }

    public Integer getCurrent_temp() {
        return current_temp;
    }

    public Integer getNormal_temp() {
        return normal_temp;
    }

    /**
     * Declared after its accessors, and null until setNormal_temp runs.
     */
    public Integer normal_temp;

    public String getDelay_boil() {
        return delay_boil;
    }

    public void setDelay_boil(String delay_boil) {
        this.delay_boil = delay_boil;
    }

    public String getAppoint_boil() {
        return appoint_boil;
    }

    public void setAppoint_boil(String appoint_boil) {
        this.appoint_boil = appoint_boil;
    }

    /**
     * Both are Strings with no format check, stored as given and null until set.
     */
    public String delay_boil;
    public String appoint_boil;
}
