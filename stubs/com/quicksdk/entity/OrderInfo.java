// Stand-in for the channel SDK's order entity: keeps the values it was given and shows them in toString.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setCpOrderID(String cpOrderID) { values.put("cpOrderID", cpOrderID); }
    public String getCpOrderID() { return (String) values.get("cpOrderID"); }
    public void setGoodsName(String goodsName) { values.put("goodsName", goodsName); }
    public void setCount(int count) { values.put("count", count); }
    public void setAmount(double amount) { values.put("amount", amount); }
    public Object getAmount() { return values.get("amount"); }
    public void setGoodsID(String goodsID) { values.put("goodsID", goodsID); }
    public void setGoodsDesc(String goodsDesc) { values.put("goodsDesc", goodsDesc); }
    public void setPrice(double price) { values.put("price", price); }
    public void setExtrasParams(String extrasParams) { values.put("extrasParams", extrasParams); }

    @Override
    public String toString() {
        return values.toString();
    }
}
