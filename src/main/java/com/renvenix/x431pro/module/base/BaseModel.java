/*
 * Common serializable base for the service's model classes.
 */
package com.renvenix.x431pro.module.base;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
