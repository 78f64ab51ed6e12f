/*
 * Request body naming the users whose roles are to be cleared.
 */
package com.synefen.runtime.apis.requests;

import java.util.Collection;

import lombok.Data;

@Data
public class BatchClearUserRoleRequest {
    private Collection<String> userIds;
}
