// Stand-in for M3U8Downloader (jaygoo.library.m3u8downloader), not served on Maven Central: only the members this app calls.
package jaygoo.library.m3u8downloader.bean;

/** The ids of the course section a download belongs to. */
public class CourseInfo {
    private final String classId;
    private final String courseId;
    private final String chapterId;
    private final String sectionId;

    public CourseInfo(String classId, String courseId, String chapterId, String sectionId) {
        this.classId = classId;
        this.courseId = courseId;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
    }

    public String getClassId() {
        return classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getSectionId() {
        return sectionId;
    }
}
