// Small replacement of the maker's platform: its wiring of the data sources, MyBatis-Plus and JSON dates.
package com.alrania.base.conf;

import com.alrania.base.datasource.DatabaseContext;
import com.alrania.uc.api.impl.util.ContextUtil;
import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.OptimisticLockerInnerInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;
import com.zaxxer.hikari.HikariDataSource;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.Environment;

@Configuration
public class PlatformConfiguration {

    /** The main data source from spring.datasource, and "taos" from spring.datasource.taos.url / driver-class-name / username / password. */
    @Bean
    @Primary
    public DatabaseContext dataSource(DataSourceProperties properties, Environment env) {
        HikariDataSource main = properties.initializeDataSourceBuilder().type(HikariDataSource.class).build();
        HikariDataSource taos = DataSourceBuilder.create().type(HikariDataSource.class)
                .url(env.getRequiredProperty("spring.datasource.taos.url"))
                .driverClassName(env.getRequiredProperty("spring.datasource.taos.driver-class-name"))
                .username(env.getProperty("spring.datasource.taos.username"))
                .password(env.getProperty("spring.datasource.taos.password"))
                .build();
        return new DatabaseContext(main, Collections.singletonMap("taos", taos));
    }

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.POSTGRE_SQL));
        interceptor.addInnerInterceptor(new OptimisticLockerInnerInterceptor());
        return interceptor;
    }

    /** Fills the audit columns of an AutoFillModel with the time and the account ContextUtil holds. */
    @Bean
    public MetaObjectHandler auditFillHandler() {
        return new MetaObjectHandler() {
            @Override
            public void insertFill(MetaObject metaObject) {
                setFieldValByName("createBy", ContextUtil.getCurrentUserAccount(), metaObject);
                setFieldValByName("createTime", LocalDateTime.now(), metaObject);
                updateFill(metaObject);
            }

            @Override
            public void updateFill(MetaObject metaObject) {
                setFieldValByName("updateBy", ContextUtil.getCurrentUserAccount(), metaObject);
                setFieldValByName("updateTime", LocalDateTime.now(), metaObject);
            }
        };
    }

    @Bean
    public Jackson2ObjectMapperBuilderCustomizer localDateTimeFormat() {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        return builder -> builder.serializers(new LocalDateTimeSerializer(format))
                .deserializers(new LocalDateTimeDeserializer(format));
    }
}
