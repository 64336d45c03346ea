package com.renvenix.x431pro.module.history.model;

import com.renvenix.x431pro.module.base.BaseModel;

/**
 * An actuation test of a history record.
 */
public class HistoryActuationItem extends BaseModel {
}
