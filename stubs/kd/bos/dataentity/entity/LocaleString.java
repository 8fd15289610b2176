// Stand-in for the platform's multi-language text.
package kd.bos.dataentity.entity;

import lombok.Data;

@Data
public class LocaleString {
    private final String text;
}
