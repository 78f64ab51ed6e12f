/*
 * Request body naming the users whose roles are to be looked up.
 */
package com.synefen.runtime.apis.requests;

import java.util.Collection;

import lombok.Data;

@Data
public class SearchUserRoleRequest {
    private Collection<String> userIds;
}
