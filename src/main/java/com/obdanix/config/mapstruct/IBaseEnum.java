/*
 * Integer code carried by enums, which BaseTypeMapper uses to convert enums to and from ints.
 */
package com.obdanix.config.mapstruct;

public interface IBaseEnum {
    int getValue();
}
