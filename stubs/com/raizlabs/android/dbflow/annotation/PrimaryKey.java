/*
 * Stand-in for DBFlow (com.raizlabs.android.dbflow.annotation.PrimaryKey): marks the field(s) that
 * identify a stored row of a model.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
