/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.authtime.domain.model;

import cn.myapps.common.model.application.Application;
import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A domain (organisation) of the host with the applications bound to it.
 */
@Data
public class DomainVO {
    private String id;
    private String name;
    private List<String> applicationIds = new ArrayList<>();
    @JsonIgnore
    private Collection<Application> applications = new ArrayList<>();
}
