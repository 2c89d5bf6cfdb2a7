// Small replacement of the maker's platform: a springfox Docket of the controllers whose @ApiGroup names the group.
package com.alrania.base.conf;

import com.alrania.base.annotation.ApiGroup;

import java.util.Arrays;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@EnableSwagger2
public abstract class SwaggerConfigHelper {
    protected Docket buildProductApi(String title, String groupName) {
        return new Docket(DocumentationType.SWAGGER_2).groupName(groupName)
                .apiInfo(new ApiInfoBuilder().title(title).build())
                .select()
                .apis(handler -> {
                    ApiGroup group = handler.declaringClass().getAnnotation(ApiGroup.class);
                    return group != null && Arrays.asList(group.group()).contains(groupName);
                })
                .paths(PathSelectors.any())
                .build();
    }
}
