/*
 * Re-uploads the bundled attachment of every preset Word template.
 */
package kd.sihc.soebs.mservice.api;

/** @description： 重新更新预制的word模板附件 */
public interface IWortFileTemplateUpdateService {

    void sysPresetAttachmentUpdate();
}
