/*
 * Holds one boxed Boolean flag, which is null until set, so callers that unbox it must check for
 * null first.
 */
package com.zalnetia.profit.money.entitys;

public class OneWayCallBackEntity {

    private Boolean isValid;

    public Boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(Boolean valid) {
        isValid = valid;
    }
}
