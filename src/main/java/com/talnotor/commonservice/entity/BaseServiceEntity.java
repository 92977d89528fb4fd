/*
 * Common base type for every payload that goes into a request's data field.
 */
package com.talnotor.commonservice.entity;

public class BaseServiceEntity {
}
