/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common.controller;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The host's answer body: data with a message.
 */
@Data
@AllArgsConstructor
public class Resource {
    private Object data;
    private String message;

    public static Resource ok(Object data, String message) {
        return new Resource(data, message);
    }
}
