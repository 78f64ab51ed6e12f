/*
 * Empty abstract base type for request models; it declares no members.
 */
package com.synefen.runtime.apis.requests;

public abstract class AbstractRequest {
}
