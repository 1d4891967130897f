/*
 * Serializes a single bean property to JSON. The constructor turns the owning class's JSONType
 * annotation and the field's JSONField annotation into feature flags, a format string and a
 * feature mask. getPropertyValue or getPropertyValueDirect reads the value, writePrefix writes the
 * property name quoted as the writer requires, and writeValue picks a serializer and writes the
 * value. The first writeValue call stores the chosen serializer and the class it was chosen for in
 * runtimeInfo, and later calls reuse it when the value has that class. Instances sort by comparing
 * their FieldInfo objects.
 */
package com.alibaba.fastjson.serializer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

public class oo0o0Oo implements Comparable<oo0o0Oo> {
    // 注解中是否带有输出 null 值的特性
    protected final boolean     writeNull;

    // WriteEnumUsingToString
    protected boolean           writeEnumUsingToString = false;

    // WriteEnumUsingName
    protected boolean           writeEnumUsingName     = false;

    // DisableCircularReferenceDetect
    protected boolean           disableCircularReferenceDetect      = false;

    // 注解通过 serializeUsing 指定了序列化器
    protected boolean           serializeUsing  = false;

    // 值为空时跳过
    protected boolean           persistenceXToMany         = false;

    // 字段信息
    public final com.alibaba.fastjson.util.FieldInfo fieldInfo;

    /**
     * Built once from the owning class and field; it is passed only to a ContextObjectSerializer
     * when a format is set.
     */
    protected BeanContext       fieldContext;

    // 注解中的序列化特性掩码
    protected int               features;

    // BrowserCompatible
    protected boolean           browserCompatible;

    // "name": 形式的前缀
    private final String        double_quoted_fieldPrefix;

    // name: 形式的前缀
    private String              un_quoted_fieldPrefix;
    // 'name': 形式的前缀
    private String              single_quoted_fieldPrefix;

    // 注解中的 format
    private String              format;

    // 缓存的序列化器及其对应的类型
    private RuntimeSerializerInfo runtimeInfo;

    /**
     * fieldInfo must not be null because it is used right away. A null clazz only skips reading
     * the class-level JSONType annotation.
     */
    public oo0o0Oo(Class<?> clazz, com.alibaba.fastjson.util.FieldInfo fieldInfo){
        this.fieldInfo = fieldInfo;

        fieldContext = new BeanContext(clazz, fieldInfo);

        // The class-level features are read only for enum fields and long or Long fields. Other
        // fields get these four flags only from their own JSONField annotation.
        if (clazz != null
                && (fieldInfo.isEnum || fieldInfo.fieldClass == long.class || fieldInfo.fieldClass == Long.class)) {
            com.alibaba.fastjson.annotation.JSONType annotation = com.alibaba.fastjson.util.TypeUtils.getAnnotation(clazz, com.alibaba.fastjson.annotation.JSONType.class);
            if (annotation != null) {
                for (SerializerFeature feature : annotation.serialzeFeatures()) {
                    if (feature == SerializerFeature.WriteEnumUsingToString) {
                        writeEnumUsingToString = true;
                    } else if (feature == SerializerFeature.WriteEnumUsingName) {
                        writeEnumUsingName = true;
                    } else if (feature == SerializerFeature.DisableCircularReferenceDetect) {
                        disableCircularReferenceDetect = true;
                    } else if (feature == SerializerFeature.BrowserCompatible) {
                        browserCompatible = true;
                    }
                }
            }
        }

        fieldInfo.setAccessible();
        // Built eagerly: a field named id gives "id":, which is used whenever names are quoted
        // without single quotes.
        this.double_quoted_fieldPrefix = '\"' + fieldInfo.name + "\":";

        // Collected in a local so the final writeNull field is assigned exactly once. It becomes
        // true as soon as any one annotation feature's mask overlaps WRITE_MAP_NULL_FEATURES.
        boolean writeNull = false;

        final com.alibaba.fastjson.annotation.JSONField annotation = fieldInfo.getAnnotation();

        if (annotation != null) {
            {
                for (SerializerFeature feature : annotation.serialzeFeatures()) {
                    if ((feature.getMask() & SerializerFeature.WRITE_MAP_NULL_FEATURES) != 0) {
                        writeNull = true;
                        break;
                    }
                }
            }

            this.format = annotation.format();

            // A blank or whitespace-only format counts as no format, which keeps the format
            // branches in getPropertyValueDirect and writeValue switched off.
            if (this.format.trim().length() == 0) {
                this.format = null;
            }

            // This loop can only set flags, so a flag turned on by the class-level annotation
            // stays on here.
            for (SerializerFeature feature : annotation.serialzeFeatures()) {
                if (feature == SerializerFeature.WriteEnumUsingToString) {
                    writeEnumUsingToString = true;
                } else if (feature == SerializerFeature.WriteEnumUsingName) {
                    writeEnumUsingName = true;
                } else if (feature == SerializerFeature.DisableCircularReferenceDetect) {
                    disableCircularReferenceDetect = true;
                } else if (feature == SerializerFeature.BrowserCompatible) {
                    browserCompatible = true;
                }

            }
            
            // Used in writeValue to choose null output and to test WriteClassName. It stays 0 when
            // the field has no JSONField annotation.
            features = SerializerFeature.of(annotation.serialzeFeatures());
        }

        this.writeNull = writeNull;

        // Set when the field's method carries a one-to-many or many-to-many annotation.
        // getPropertyValue then returns null for values that TypeUtils reports as not initialized.
        persistenceXToMany = com.alibaba.fastjson.util.TypeUtils.isAnnotationPresentOneToMany(fieldInfo.method)
                || com.alibaba.fastjson.util.TypeUtils.isAnnotationPresentManyToMany(fieldInfo.method);
    }

    @Override
    public int compareTo(oo0o0Oo o) {
        return this.fieldInfo.compareTo(o.fieldInfo);
    }

    /**
     * Unlike getPropertyValue, this skips the initialization check. For a Date field with a
     * format, it returns the formatted String in JSON.defaultTimeZone, using a new
     * SimpleDateFormat on each call.
     */
    public Object getPropertyValueDirect(Object object) throws InvocationTargetException, IllegalAccessException {
        Object value = fieldInfo.get(object);
        
        if (format != null
                && value != null
                && fieldInfo.fieldClass == Date.class) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(com.alibaba.fastjson.JSON.defaultTimeZone);
            value = sdf.format(value);
        }

        return value;
    }
    
    /**
     * Returns the raw value without any date formatting; any format is applied later by
     * writeValue.
     */
    public Object getPropertyValue(Object object) throws InvocationTargetException, IllegalAccessException {
        Object fieldValue = fieldInfo.get(object);
        
        if (persistenceXToMany) {
            if (!com.alibaba.fastjson.util.TypeUtils.isHibernateInitialized(fieldValue)) {
                return null;
            }
        }
        
        return fieldValue;
    }

    /**
     * The writer's flags pick one of three forms: "name":, 'name':, or name:. The single-quoted
     * and unquoted forms are built on first use and then kept.
     */
    public void writePrefix(JSONSerializer serializer) throws IOException {
        SerializeWriter writer = serializer.out;
        if (writer.quoteFieldNames) {
            if (writer.useSingleQuotes) {
                if (single_quoted_fieldPrefix == null) {
                    single_quoted_fieldPrefix = '\'' + fieldInfo.name + "':";
                }
                writer.write(single_quoted_fieldPrefix);
            } else {
                writer.write(double_quoted_fieldPrefix);
            }
        } else {
            if (un_quoted_fieldPrefix == null) {
                un_quoted_fieldPrefix = fieldInfo.name + ":";
            }
            writer.write(un_quoted_fieldPrefix);
        }
    }

    public void writeValue(JSONSerializer serializer, Object propertyValue) throws Exception {
        if (runtimeInfo == null) {
            Class runtimeFieldClass;
            // If the first value seen is null, the declared field class chooses the serializer,
            // and that choice is cached for later calls.
            if (propertyValue == null) {
                runtimeFieldClass = this.fieldInfo.fieldClass;
            } else {
                runtimeFieldClass = propertyValue.getClass();
            }

            ObjectSerializer fieldSerializer = null;

            com.alibaba.fastjson.annotation.JSONField annotation = fieldInfo.getAnnotation();
            // The serializeUsing class is created with newInstance, so it needs an accessible
            // no-argument constructor. Setting serializeUsing makes later calls reuse this
            // serializer whatever the value's class.
            if (annotation != null && annotation.serializeUsing() != Void.class) {
                fieldSerializer = (ObjectSerializer) annotation.serializeUsing().newInstance();
                serializeUsing = true;
            } else {
                // With a format, Double and Float values get number serializers built with that
                // pattern. Every other class goes to the serializer lookup below.
                if (format != null) {
                    if (runtimeFieldClass == double.class || runtimeFieldClass == Double.class) {
                        fieldSerializer = new DoubleSerializer(this.format);
                    } else if (runtimeFieldClass == float.class || runtimeFieldClass == Float.class) {
                        fieldSerializer = new FloatCodec(this.format);
                    }
                }
                
                if (fieldSerializer == null) {
                    fieldSerializer = serializer.getObjectWriter(runtimeFieldClass);
                }
            }
            runtimeInfo = new RuntimeSerializerInfo(fieldSerializer, runtimeFieldClass);
        }
        RuntimeSerializerInfo serializerEntry = runtimeInfo;

        // Starts from the field's own serialzeFeatures and adds the DisableCircularReferenceDetect
        // mask when that flag was set by either annotation.
        int fieldFeatures =  disableCircularReferenceDetect
                ? this.fieldInfo.serialzeFeatures | SerializerFeature.DisableCircularReferenceDetect.getMask()
                : this.fieldInfo.serialzeFeatures;
        // Null values are tested in order. First, an Object-typed field with null-writing enabled
        // writes plain null. Next come the cached class's Number, String, Boolean and Collection
        // cases; each passes the annotation features and its own type mask to out.writeNull.
        if (propertyValue == null) {
            SerializeWriter out = serializer.out;

            if (this.fieldInfo.fieldClass == Object.class
                    && out.isEnabled(SerializerFeature.WRITE_MAP_NULL_FEATURES)) {
                out.writeNull();
                return;
            }

            // This is the cached class, not the declared one. For example, a field declared as
            // Number whose first value was an Integer takes the Number branch here.
            Class fieldClass = serializerEntry.runtimeFieldClass;

            if (Number.class.isAssignableFrom(fieldClass)) {
                out.writeNull(features,
                        SerializerFeature.WriteNullNumberAsZero.mask);
                return;
            }

            if (String.class == fieldClass) {
                out.writeNull(features,
                        SerializerFeature.WriteNullStringAsEmpty.mask);
                return;
            }

            if (Boolean.class == fieldClass) {
                out.writeNull(features,
                        SerializerFeature.WriteNullBooleanAsFalse.mask);
                return;
            }

            if (Collection.class.isAssignableFrom(fieldClass)) {
                out.writeNull(features,
                        SerializerFeature.WriteNullListAsEmpty.mask);
                return;
            }

            ObjectSerializer fieldSerializer = serializerEntry.fieldSerializer;

            // When null-writing is enabled, a bean serializer writes plain null. Otherwise the
            // cached serializer is given the null value.
            if (out
                    .isEnabled(SerializerFeature.WRITE_MAP_NULL_FEATURES)
                    && fieldSerializer instanceof JavaBeanSerializer) {
                out.writeNull();
                return;
            }

            fieldSerializer.write(serializer, null, fieldInfo.name,
                    this.fieldInfo.fieldType, fieldFeatures);
            return;
        }

        // If both enum flags are set, writeEnumUsingName wins because it is checked first. An enum
        // with neither flag falls through to the normal serializer path.
        if (fieldInfo.isEnum) {
            if (this.writeEnumUsingName) {
                serializer.out.writeString(((Enum) propertyValue).name());
                return;
            }

            if (this.writeEnumUsingToString) {
                serializer.out.writeString(((Enum) propertyValue).toString());
                return;
            }
        }
        
        Class<?> runtimeFieldClass = propertyValue.getClass();

        ObjectSerializer fieldSerializer = null;

        // A value of a different class than the cached one triggers a fresh serializer lookup on
        // every such call, and that lookup is not cached. The exception is a serializeUsing field,
        // which always uses its fixed serializer.
        if (runtimeFieldClass == serializerEntry.runtimeFieldClass || serializeUsing) {
            fieldSerializer = serializerEntry.fieldSerializer;
        } else {
            fieldSerializer = serializer.getObjectWriter(runtimeFieldClass);
        }

        // 序列化时指定了 dataFormat，则输出时按 dataFormat 输出
        if (format != null
                && !(fieldSerializer instanceof DoubleSerializer)
                && !(fieldSerializer instanceof FloatCodec)
                ) {
            if (fieldSerializer instanceof ContextObjectSerializer) {
                ((ContextObjectSerializer) fieldSerializer).write(serializer, propertyValue, fieldContext);
            } else {
                serializer.writeWithFormat(propertyValue, format);
            }

            return;
        }

        // Only bean and map serializers get the trailing true argument. An unwrapped field with
        // any other serializer continues down the normal path.
        if (this.fieldInfo.unwrapped) {
            if (fieldSerializer instanceof JavaBeanSerializer) {
                ((JavaBeanSerializer) fieldSerializer).write(serializer, propertyValue,
                        this.fieldInfo.name, this.fieldInfo.fieldType, fieldFeatures, true);
                return;
            } else if (fieldSerializer instanceof MapSerializer) {
                ((MapSerializer) fieldSerializer).write(serializer, propertyValue,
                        this.fieldInfo.name, this.fieldInfo.fieldType, fieldFeatures, true);
                return;
            }
        }

        // Runs only when the annotation's feature mask includes WriteClassName and the value is a
        // subclass or other runtime type than the declared field class.
        if ((this.features & SerializerFeature.WriteClassName.mask) != 0
                && runtimeFieldClass != fieldInfo.fieldClass
                && JavaBeanSerializer.class.isInstance(fieldSerializer)) {
            JavaBeanSerializer typedObjectSerializer = (JavaBeanSerializer) fieldSerializer;
            typedObjectSerializer.write(serializer, propertyValue,
                    this.fieldInfo.name, this.fieldInfo.fieldType, fieldFeatures, false);
            return;
        }

        // 超出 JavaScript 安全整数范围 (2^53 - 1) 时以字符串输出
        if (browserCompatible
            && (this.fieldInfo.fieldClass == long.class || this.fieldInfo.fieldClass == Long.class)) {
            long value = ((Long) propertyValue).longValue();
            if (value > 9007199254740991L || value < -9007199254740991L) {
                serializer.getWriter().writeString(Long.toString(value));
                return;
            }
        }

        // Default path: the chosen serializer gets the declared field type and fieldFeatures, not
        // the annotation's features mask.
        fieldSerializer.write(serializer, propertyValue, fieldInfo.name, this.fieldInfo.fieldType, fieldFeatures);
    }

    /**
     * Pairs a serializer with the value class it was chosen for, so writeValue can tell whether a
     * later value may reuse it.
     */
    static class RuntimeSerializerInfo {

        final ObjectSerializer fieldSerializer;
        final Class<?> runtimeFieldClass;

        public RuntimeSerializerInfo(ObjectSerializer serializer, Class<?> valueClass) {
            this.fieldSerializer = serializer;
            this.runtimeFieldClass = valueClass;
        }

    }
}
