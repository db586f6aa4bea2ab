/*
 * Lets parsed protocol messages report validity through one common boolean query.
 */
package com.eldevio.models;

/**
 * 协议解析结果的校验接口：校验和通过且字段解析完成时返回 true。
 */
public interface CheckImpl {
    boolean getVaild();
}
