/*
 * Declares an empty marker interface; implementing it adds no methods or behaviour.
 */
package com.lorvotro.gxlinmu.base.mvp;

public interface IBaseModel {
}
