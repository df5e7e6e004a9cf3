package com.sun.netstorage.mgmt.util.dpf;

import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.io.IOException;

/**
 * Sets the password of a DPF configuration (see DPFFactory). The first password becomes the key
 * in use; a later one waits as the new key until updateConfig, after the data protected with the
 * old key has been protected again with the new one.
 */
public class ConfigGenerator implements IConfigGenerator {

    private final String configId;
    private final DPFProperties props;

    public ConfigGenerator(String configId) throws DPFException {
        this.configId = configId;
        props = new DPFProperties(DPFFactory.getPropertiesLocation(configId));
    }

    public ESMResult setNewConfig(String configStr) throws DPFException {
        if (null == props.getDefaultKeyValueStr()) {
            props.setDefaultKey(DPFProperties.generateKey(configStr));
            DPFFactory.forget(configId);
        } else {
            props.setNewKey(DPFProperties.generateKey(configStr));
        }
        return ESMResult.SUCCESS;
    }

    public boolean isNewConfigSet() {
        try {
            return null != props.getNewKey();
        } catch (DPFException e) {
            return false;
        }
    }

    public ESMResult updateConfig() throws DPFException, IOException {
        props.promoteNewKey();
        DPFFactory.forget(configId);
        return ESMResult.SUCCESS;
    }
}
