/*
 * A CyResult code plus the order types that OrderTypeResponse hands out.
 */
package com.renvenix.x431pro.module.order.model;

import java.util.List;

public class CyOrderTypeResult extends CyResult {

    private List<CyOrderType> cyOrderTypes;

    public List<CyOrderType> getCyOrderTypes() {
        return cyOrderTypes;
    }
}
