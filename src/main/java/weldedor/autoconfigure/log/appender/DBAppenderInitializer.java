package weldedor.autoconfigure.log.appender;

/** 기본으로 제공되는 DBAppender 를 위한 Initializer Class
 *
 */
public class DBAppenderInitializer {

}
