/*
 * Stand-in for the host platform (cn.myapps): the service scans only com.synefen, so this registers the host
 * stand-in's beans.
 */
package com.synefen.host;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan("cn.myapps")
public class HostStandInConfig {
}
