/*
 * Message to send; fields sharing a name with MessageInfo are copied by property, while
 * messageTitle, messageContent and systemId are mapped to title, content and userId.
 */
package kd.sihc.soebs.common.constants.dto.message;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;

import lombok.Data;

/** 待发送的消息内容 */
@Data
public class MessageContentDO {
    private String channelType;
    private String channelNumber;
    private String receiverEmail;
    private String receiverPhone;
    private String messageTitle;
    private String messageContent;
    private String contentUrl;
    private String boType;
    private Long systemId;
    private LocaleString senderName;
    private List<Long> busObjId;
    private Map<String, String> customParams;
}
