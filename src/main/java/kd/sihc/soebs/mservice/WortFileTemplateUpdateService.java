/*
 * Runs the attachment update for the system-preset word templates by passing the call straight to
 * WortFileTemplateAttachmentUpdateService.
 */
package kd.sihc.soebs.mservice;

import kd.sihc.soebs.business.domain.tempmanage.WortFileTemplateAttachmentUpdateService;
import kd.sihc.soebs.mservice.api.IWortFileTemplateUpdateService;

/**
 * @description： 重新更新预制的word模板附件
 */
public class WortFileTemplateUpdateService implements IWortFileTemplateUpdateService {

    /**
     * 为系统预制的word模板更新附件
     */
    @Override
    public void sysPresetAttachmentUpdate() {
        new WortFileTemplateAttachmentUpdateService().sysPresetAttachmentUpdate();
    }
}
