/*
 * Request body naming the users and the roles to give them.
 */
package com.synefen.runtime.apis.requests;

import java.util.Collection;

import lombok.Data;

@Data
public class BatchAssignUserRoleRequest {
    private Collection<String> userIds;
    private Collection<String> roleIds;
}
