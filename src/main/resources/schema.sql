-- One table per Dbto: t_ + the Dbto name, f_ + each field, in snake_case (H2 in memory stands in for MySQL).
-- Dates keep milliseconds: a volunteer is found again by its exact applyDate.

CREATE TABLE t_apply_purpose_stage (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_title VARCHAR(255),
    f_user_subject_purpose_max_limit INT,
    f_user_apply_purpose_allow_begin_date TIMESTAMP(3),
    f_user_apply_purpose_allow_end_date TIMESTAMP(3),
    f_user_view_purpose_allow_begin_date TIMESTAMP(3),
    f_user_view_purpose_allow_end_date TIMESTAMP(3)
);

CREATE TABLE t_client_message_announce (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_title VARCHAR(255),
    f_content_text VARCHAR(4000),
    f_author_text VARCHAR(255),
    f_record_date TIMESTAMP(3),
    f_attach_resource_url VARCHAR(255),
    f_attach_file_id INT,
    f_use_sorter DOUBLE,
    f_use_status BOOLEAN
);

CREATE TABLE t_client_welcome_poster (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_title VARCHAR(255),
    f_record_date TIMESTAMP(3),
    f_attach_resource_url VARCHAR(255),
    f_attach_file_id INT,
    f_use_sorter DOUBLE,
    f_use_status BOOLEAN
);

CREATE TABLE t_fire_school_region (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_title VARCHAR(255),
    f_plan_count INT,
    f_match_item_count INT,
    f_allow_apply BOOLEAN
);

CREATE TABLE t_site_simple_setting (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_out_of_stage_view_client_tips VARCHAR(4000),
    f_require_complete_id_name_tips VARCHAR(4000),
    f_user_home_id_name_tips VARCHAR(4000),
    f_user_purpose_list_tips VARCHAR(4000),
    f_system_client_title VARCHAR(255),
    f_desc VARCHAR(4000),
    f_use_sorter DOUBLE,
    f_use_status BOOLEAN
);

CREATE TABLE t_user_apply_subject_purpose (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_priority INT,
    f_apply_user_id INT,
    f_apply_date TIMESTAMP(3),
    f_stage_id INT,
    f_subject_id INT,
    f_region_id INT,
    f_accept_dispatch BOOLEAN,
    f_history_status BOOLEAN,
    f_apply_from_user BOOLEAN,
    f_history_from_user BOOLEAN
);

CREATE TABLE t_file (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3)
);

CREATE TABLE t_fire_school_subject (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_title VARCHAR(255),
    f_match_item_count INT
);

CREATE TABLE t_phone_message_cl253_send_record (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_phone VARCHAR(255),
    f_message VARCHAR(4000),
    f_main_code VARCHAR(255),
    f_subject_title VARCHAR(255),
    f_server_message_id VARCHAR(255)
);

CREATE TABLE t_phone_validate_code_record (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_code VARCHAR(255),
    f_phone VARCHAR(255),
    f_cl253_record_id INT,
    f_expire_date TIMESTAMP(3)
);

CREATE TABLE t_site_staff (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_user_id INT,
    f_account VARCHAR(255),
    f_secret VARCHAR(255),
    f_name VARCHAR(255)
);

CREATE TABLE t_third_cl253_sms_access (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_notice_account VARCHAR(255),
    f_notice_secret VARCHAR(255),
    f_notice_surplus INT,
    f_notice_base_sign VARCHAR(255),
    f_market_account VARCHAR(255),
    f_market_secret VARCHAR(255),
    f_market_surplus INT,
    f_market_base_sign VARCHAR(255)
);

CREATE TABLE t_user (
    f_id INT AUTO_INCREMENT PRIMARY KEY,
    f_create_date TIMESTAMP(3),
    f_update_date TIMESTAMP(3),
    f_name VARCHAR(255),
    f_phone VARCHAR(255),
    f_identity VARCHAR(255)
);
