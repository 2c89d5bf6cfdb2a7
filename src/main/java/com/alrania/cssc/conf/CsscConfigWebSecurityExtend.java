/*
 * Contributes a WebSecurityExtend bean to the shared security setup; its only override returns a
 * single SCADA point-cache save path from getIgnoringPostUrl.
 */
package com.alrania.cssc.conf;

import com.alrania.base.conf.WebSecurityExtend;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CsscConfigWebSecurityExtend {

    @Bean
    WebSecurityExtend getBizExtend(){
        return new WebSecurityExtend() {
            @Override
            public String[] getIgnoringPostUrl() {
                // A new array is built on each call, so callers cannot alter the list seen by
                // later calls.
                return new String[]{"/biz/scada/pointSystem/v1/saveScadaPointCache"};
            }

        };
    }
}
