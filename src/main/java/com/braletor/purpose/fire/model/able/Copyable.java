/*
 * Declares a typed copy method for classes that also support Object.clone.
 */
package com.braletor.purpose.fire.model.able;

/**
 * 用来表示拷贝能力的接口
 */
public interface Copyable<T> extends Cloneable {
    T copyInstance();
}
