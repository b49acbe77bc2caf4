/*
 * Adds a UseResponseBean data field to MBaseResponse.
 */
package com.lorvotro.gxlinmu.modle;

public class UseResponse extends MBaseResponse {

    private UseResponseBean data;

    public UseResponseBean getData() {
        return data;
    }

    public void setData(UseResponseBean data) {
        this.data = data;
    }

    /**
     * String concatenation prints data through its toString, or "null" when unset.
     */
    @Override
    public String toString() {
        return "UseResponse{" +
                "data=" + data +
                '}';
    }
}
