/*
 * One content block of a home tab, whose raw JSON items are turned on request into a typed list.
 */
package com.evmenex.sg.home.bean;

import com.google.gson.JsonArray;
import com.evmenex.sg.utils.SGUtils;

import java.util.List;

public class HomeTabDataBean {
    /** 类型 */
    public int type;
    /** 类型名称 */
    public String typeName;
    /** 类型描述 */
    public String typeDesc;
    /** 类型对应 Java实体类型名 */
    public String typeClassName;
    /** 类型对应 展示数据*/
    public JsonArray typeData;
    /** 区块id */
    public int typeBlockId;

    /**
     * T is not checked here; SGUtils.getHomeTabItem decides the element type from type.
     */
    public <T> List<T> getTypeData() {
        return SGUtils.getHomeTabItem(type, typeData);
    }
}
