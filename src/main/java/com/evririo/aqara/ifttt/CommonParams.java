/*
 * Public string fields for one parameter's type, name, range, default, step, unit, id and value.
 * Each field starts as an empty string rather than null.
 */
package com.evririo.aqara.ifttt;

public class CommonParams {

    public String paramType = "";
    public String paramName  ="";
    public String minValue = "";
    public String defaultValue="";
    public String maxValue ="";
    public String paramUnit = "";
    public String paramId="";
    public String value="";
    public String step="";

}
