/*
 * Supplies setting values looked up by category and key, handing the cache provider a supplier
 * that queries the setting repository. @Primary makes this the SettingProvider that Spring injects
 * when several beans implement that interface.
 */
package com.synefen.runtime.apis.components;

import cn.myapps.components.SettingProvider;

import com.synefen.runtime.domain.metas.repositories.SettingMetaRepository;
import com.synefen.saas.core.components.CacheProvider;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Primary
@Component
public class SettingProviderImpl implements SettingProvider {
    private final SettingMetaRepository settingMetaRepository;
    private final CacheProvider cacheProvider;

    public SettingProviderImpl(SettingMetaRepository settingMetaRepository, CacheProvider cacheProvider) {
        this.settingMetaRepository = settingMetaRepository;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public String getSettingWithCache(String category, String key, int seconds) {
        // The cache key joins both arguments, so category "mail" and key "host" give
        // "cache_expired_setting_mail_host". The seconds value is passed to the cache provider
        // with the supplier.
        return (String) this.cacheProvider.getData(String.format("cache_expired_setting_%s_%s", category, key), () -> this.settingMetaRepository.getValueByCategoryAndKey(category, key), seconds);
    }

    public String getSetting(String category, String key) {
        // This key uses the "setting_" prefix and no seconds argument, so its entries stay apart
        // from those of getSettingWithCache. The cached value is cast to String.
        return (String) this.cacheProvider.getData(String.format("setting_%s_%s", category, key), () -> this.settingMetaRepository.getValueByCategoryAndKey(category, key));
    }
}
