/*
 * Registers the Swagger Docket for the business API, built by the shared SwaggerConfigHelper under
 * "group_biz", the group name the biz controllers declare in @ApiGroup.
 */
package com.alrania.cssc.conf;

import com.alrania.base.conf.SwaggerConfigHelper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.spring.web.plugins.Docket;

@Configuration
public class CsscConfigSwaggerConfig extends SwaggerConfigHelper {

    @Bean
    public Docket csicApi() {
        return buildProductApi("蓝峰业务接口", "group_biz");
    }

}
