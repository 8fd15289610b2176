// Stand-in for the platform's message to send.
package kd.bos.workflow.engine.msg.info;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;

import lombok.Data;

@Data
public class MessageInfo {
    private String channelType;
    private String channelNumber;
    private Long userId;
    private String receiverEmail;
    private String receiverPhone;
    private String title;
    private String content;
    private String contentUrl;
    private String boType;
    private List<Long> busObjId;
    private LocaleString senderName;
    private Map<String, String> customParams;
}
